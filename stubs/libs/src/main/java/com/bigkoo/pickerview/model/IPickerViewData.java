// Replaces IPickerViewData of PickerView 3.x (com.bigkoo.pickerview). Own code: an item given to
// OptionsPickerView.setPicker that implements it is shown on the wheel by getPickerViewText();
// any other item is shown by toString().
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
