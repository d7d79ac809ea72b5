package com.dortatec.keyboard;

/**
 * Contract between the keyboard and a field-based number input; implementations track a selected
 * field index and one text value per field.
 */
public interface InputListener {

    /**
     * Listeners are told the index of each field that becomes selected, including when the same
     * field is selected again.
     */
    public void addOnFieldViewSelectedListener(OnFieldViewSelectedListener listener);


    /**
     * Switches to the eight-field layout; set8thVisibility can switch it back off.
     */
    public void changeTo8Fields();


    /**
     * The output a string represented of input number.
     */
    public String getNumber();

    /**
     * All of the fields are already inputted.
     */
    public boolean isCompleted();

    /**
     * Current is last field, but it is not inputed {@link
     * InputListener#performLastPendingFieldView()}.
     *
     * @return returns {@code true} if current is LastField
     */
    public boolean isExceptLastCompleted();

    /**是否最后一个位置*/
    public boolean isLastFieldViewSelected();

    /**
     * Updates current selected field view.
     */
    public void performLastPendingFieldView();

    /**
     * Move to next field view to update it's text value. If this is blank field view,
     * keep current field view selected state.
     */
    public void performNextFieldView();

    /**
     * Just update current field view state, no any position moved.
     */
    public void rePerformCurrentFieldView();

    /**
     * 输入键盘点击时移除最后一位键
     */
    void removeClickCharOfNumber();

    /**
     * Delete a number func.
     */
    public void removeLastCharOfNumber();

    /**
     * Sets whether the eighth field is visible.
     */
    public void set8thVisibility(boolean visible);

    /**
     * Update number field-by-field immediately.
     */
    void updateNumber(String number);

    /**
     * Update current selected field view text.
     *
     * @param text text to set
     */
    void updateSelectedCharAndSelectNext(String text);

}
