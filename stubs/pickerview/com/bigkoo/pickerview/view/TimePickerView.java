/* Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served): TimePickerView, shown by
   show() as a plain dialog with a year/month/day DatePicker; the submit button tells the listener the date. */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.DatePicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * Shows the platform DatePicker inside an AlertDialog, unlike Android-PickerView, which draws its
 * own wheel-based picker. Only year, month and day can be chosen here, and the confirmed date
 * reaches the listener at midnight.
 */
public class TimePickerView {
    private final TimePickerBuilder mBuilder;

    public TimePickerView(TimePickerBuilder builder) {
        mBuilder = builder;
    }

    public void show() {
        final TimePickerBuilder b = mBuilder;
        final DatePicker picker = new DatePicker(b.context);
        if (b.startDate != null) {
            picker.setMinDate(b.startDate.getTimeInMillis());
        }
        if (b.endDate != null && (b.startDate == null || !b.endDate.before(b.startDate))) {
            picker.setMaxDate(b.endDate.getTimeInMillis());
        }
        Calendar date = b.date != null ? b.date : Calendar.getInstance();
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        if (b.bgColor != 0) {
            picker.setBackgroundColor(b.bgColor);
        }
        AlertDialog dialog = new AlertDialog.Builder(b.context)
                .setView(picker)
                .setPositiveButton(b.submitText != null ? b.submitText : "OK", (d, which) -> {
                    Calendar picked = Calendar.getInstance();
                    picked.clear();
                    picked.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                    b.listener.onTimeSelect(picked.getTime(), picker);
                })
                .setNegativeButton(b.cancelText != null ? b.cancelText : "Cancel", null)
                .create();
        dialog.setCanceledOnTouchOutside(b.outSideCancelable);
        dialog.show();
        colour(dialog.getButton(DialogInterface.BUTTON_POSITIVE), b.submitColor);
        colour(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), b.cancelColor);
    }

    private static void colour(Button button, int color) {
        if (button != null && color != 0) {
            button.setTextColor(color);
        }
    }
}
