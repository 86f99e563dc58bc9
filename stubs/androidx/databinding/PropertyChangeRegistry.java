// Stand-in for androidx.databinding's PropertyChangeRegistry (databinding-runtime): the callback
// list of an Observable, on databinding-common's CallbackRegistry.
package androidx.databinding;

/**
 * Unlike the library's PropertyChangeRegistry, this stub has no notifyChange(observable,
 * propertyId); only the inherited notifyCallbacks notifies.
 */
public class PropertyChangeRegistry extends
        CallbackRegistry<Observable.OnPropertyChangedCallback, Observable, Void> {

    private static final CallbackRegistry.NotifierCallback<Observable.OnPropertyChangedCallback, Observable, Void> NOTIFIER_CALLBACK =
            new CallbackRegistry.NotifierCallback<Observable.OnPropertyChangedCallback, Observable, Void>() {
                @Override
                public void onNotifyCallback(Observable.OnPropertyChangedCallback callback, Observable sender,
                                             int arg, Void notUsed) {
                    callback.onPropertyChanged(sender, arg);
                }
            };

    public PropertyChangeRegistry() {
        super(NOTIFIER_CALLBACK);
    }
}
