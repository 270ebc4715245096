// Stand-in for florent37's SingleDateAndTimePicker (not served by Maven Central; see the README). A
// small working replacement: a view holding a date, shown as text, with "-" and "+" buttons that
// step the day, the hour and the minute. The date stays at or before the max date; each change
// is reported to the listeners with the text shown and the new date.
package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SingleDateAndTimePicker extends LinearLayout {
    public interface Listener {
        void onDateChanged(String displayed, Date date);
    }

    public interface OnDateChangedListener {
        void onDateChanged(String displayed, Date date);
    }

    private final SimpleDateFormat format = new SimpleDateFormat("EEE d MMM yyyy  HH:mm", Locale.getDefault());
    private final List<OnDateChangedListener> listeners = new ArrayList<>();
    private final TextView shown;
    private Listener listener;
    private Date date = new Date();
    private Date maxDate;

    public SingleDateAndTimePicker(Context context) {
        this(context, null);
    }

    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleDateAndTimePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        shown = new TextView(context);
        shown.setGravity(Gravity.CENTER);
        shown.setTextSize(18);
        addView(shown, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addStepper("day", Calendar.DAY_OF_MONTH);
        addStepper("hour", Calendar.HOUR_OF_DAY);
        addStepper("minute", Calendar.MINUTE);
        shown.setText(format.format(date));
    }

    /** A row "- name +": the buttons step the field by one (content descriptions "day -", "day +"...). */
    private void addStepper(String name, int field) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        Button minus = new Button(getContext());
        minus.setText("-");
        minus.setContentDescription(name + " -");
        minus.setOnClickListener(v -> step(field, -1));
        TextView label = new TextView(getContext());
        label.setText(name);
        label.setGravity(Gravity.CENTER);
        Button plus = new Button(getContext());
        plus.setText("+");
        plus.setContentDescription(name + " +");
        plus.setOnClickListener(v -> step(field, 1));
        row.addView(minus);
        row.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        row.addView(plus);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void step(int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        selectDate(calendar);
    }

    public Date getDate() {
        return date;
    }

    /** Moves the picker to the date (kept at or before the max date) and reports it. */
    public void selectDate(Calendar calendar) {
        Date next = calendar.getTime();
        if (maxDate != null && next.after(maxDate)) next = maxDate;
        if (next.equals(date)) return;
        date = new Date(next.getTime());
        String text = format.format(date);
        shown.setText(text);
        if (listener != null) listener.onDateChanged(text, date);
        for (OnDateChangedListener l : new ArrayList<>(listeners)) l.onDateChanged(text, date);
    }

    public void setMaxDate(Date maxDate) {
        this.maxDate = maxDate;
        if (maxDate != null && date.after(maxDate)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(maxDate);
            selectDate(calendar);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void addOnDateChangedListener(OnDateChangedListener listener) {
        listeners.add(listener);
    }
}
