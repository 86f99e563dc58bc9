/*
 * Add-box dialog callbacks: close, auto-generate a count, or create from a typed code.
 */
package io.lorrivio.djpda.view.dialog.addBox;

public interface AddBoxListener {

    /**
     * 关闭弹窗
     */
    void handleCancel();

    /**
     * 自动生成
     *
     * @param num：生成数量
     */
    void onAutoCreate(int num);

    /**
     * 手动生成
     */
    void onHandCreate(String code);
}
