/*
 * Provides a TextView that swaps between two labels each time it is clicked, with isPositive
 * recording which label is showing. setSwitchTxt supplies the labels, and optionally the state.
 * Until setSwitchTxt is called both labels are null, so a click sets null text.
 */
package io.lorrivio.djpda.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class SwitchTextView extends AppCompatTextView implements View.OnClickListener {


   /**
    * Starts false, so setSwitchTxt without a state shows the negative label first.
    */
   private boolean isPositive;//正向，反向切换
   private String positiveTxt;
   private String negativeTxt;

   public SwitchTextView(Context context) {
      super(context);
      init(context);
   }

   public SwitchTextView(Context context, AttributeSet attrs) {
      super(context, attrs);
      init(context);
   }

   public SwitchTextView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      init(context);
   }


   /**
    * Keeps the current state and only refreshes the labels.
    */
   public void setSwitchTxt(String positiveValue, String negativeValue) {
      this.positiveTxt = positiveValue;
      this.negativeTxt = negativeValue;
      setText(isPositive ? positiveValue : negativeValue);
   }

   public void setSwitchTxt(String positiveValue, String negativeValue, boolean isPositive) {
      this.positiveTxt = positiveValue;
      this.negativeTxt = negativeValue;
      this.isPositive = isPositive;
      setText(isPositive ? positiveValue : negativeValue);
   }

   public void init(Context context) {
      // The view listens to itself; a later setOnClickListener call replaces this listener and
      // stops the toggling.
      setOnClickListener(this);
   }

   @Override
   public void onClick(View v) {
      // Flips first, then shows the label for the new state, e.g. false becomes true and the
      // positive text appears.
      isPositive = !isPositive;
      setText(isPositive ? positiveTxt : negativeTxt);
   }

   public boolean isPositive() {
      return isPositive;
   }
}
