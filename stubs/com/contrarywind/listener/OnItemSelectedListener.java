// Stands in for Android-PickerView's wheel OnItemSelectedListener (com.contrarywind:wheelview, not served).
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
