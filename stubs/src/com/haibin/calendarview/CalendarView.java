/*
 * Stand-in for haibin CalendarView's CalendarView: a grid of the current month (weeks start on
 * Sunday) built from TextViews. Each day shows its number and, under it, the text of its scheme
 * mark in the mark's colour (addSchemeDate, keyed by Calendar.toString()). A tapped day becomes the
 * selected day unless the OnCalendarInterceptListener intercepts it.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends LinearLayout {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final int curYear;
    private final int curMonth;
    private final int curDay;
    private final Map<String, Calendar> schemes = new HashMap<>();
    private int selectedDay;
    private OnCalendarInterceptListener interceptListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        curYear = now.get(java.util.Calendar.YEAR);
        curMonth = now.get(java.util.Calendar.MONTH) + 1;
        curDay = now.get(java.util.Calendar.DAY_OF_MONTH);
        render();
    }

    public int getCurYear() {
        return curYear;
    }

    /**
     * 1-12.
     */
    public int getCurMonth() {
        return curMonth;
    }

    public int getCurDay() {
        return curDay;
    }

    /**
     * Adds (or replaces, by key) scheme marks and redraws.
     */
    public void addSchemeDate(Map<String, Calendar> schemeDates) {
        if (schemeDates != null) {
            schemes.putAll(schemeDates);
        }
        render();
    }

    public void clearSingleSelect() {
        selectedDay = 0;
        render();
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
    }

    private Calendar day(int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(curYear);
        calendar.setMonth(curMonth);
        calendar.setDay(day);
        Calendar scheme = schemes.get(calendar.toString());
        if (scheme != null) {
            calendar.setScheme(scheme.getScheme());
            calendar.setSchemeColor(scheme.getSchemeColor());
        }
        return calendar;
    }

    private void onDayClick(int day) {
        Calendar calendar = day(day);
        if (interceptListener != null && interceptListener.onCalendarIntercept(calendar)) {
            interceptListener.onCalendarInterceptClick(calendar, true);
            return;
        }
        selectedDay = day;
        render();
    }

    /**
     * Each call throws away every child and rebuilds the whole grid for the month the view was
     * created in. The library's CalendarView pages between months, but this stub has no way to
     * show any other month.
     */
    private void render() {
        removeAllViews();
        Context context = getContext();
        LinearLayout header = newRow(context);
        for (String name : WEEK) {
            TextView tv = new TextView(context);
            tv.setText(name);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(0xFF999999);
            header.addView(tv, cellParams());
        }
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(curYear, curMonth - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        for (int cell = 0; cell < offset + days; cell++) {
            if (cell % 7 == 0) {
                row = newRow(context);
            }
            row.addView(cell < offset ? new TextView(context) : dayCell(context, cell - offset + 1), cellParams());
        }
        for (int cell = (offset + days) % 7; cell > 0 && cell < 7; cell++) {
            row.addView(new TextView(context), cellParams());
        }
    }

    private LinearLayout newRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        row.setPadding(0, pad, 0, pad);
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private static LayoutParams cellParams() {
        return new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
    }

    private LinearLayout dayCell(Context context, int dayOfMonth) {
        Calendar calendar = day(dayOfMonth);
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView number = new TextView(context);
        number.setText(String.valueOf(dayOfMonth));
        number.setGravity(Gravity.CENTER);
        number.setTextColor(dayOfMonth == curDay ? Color.RED : 0xFF333333);
        if (dayOfMonth == selectedDay) {
            number.setTypeface(Typeface.DEFAULT_BOLD);
            cell.setBackgroundColor(0x1F000000);
        }
        cell.addView(number);
        TextView scheme = new TextView(context);
        scheme.setGravity(Gravity.CENTER);
        scheme.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        if (calendar.getScheme() != null) {
            scheme.setText(calendar.getScheme());
            scheme.setTextColor(calendar.getSchemeColor());
        }
        cell.addView(scheme);
        cell.setOnClickListener(v -> onDayClick(dayOfMonth));
        return cell;
    }

    public interface OnCalendarInterceptListener {

        /**
         * true keeps the day from being selected.
         */
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }
}
