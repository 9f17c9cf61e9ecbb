package com.didi.rfusion.widget.calendar;

import java.util.Collection;

/**
 * The selection of a calendar (one day, a range, ...); the days it holds are drawn selected.
 */
public interface RFDateSelector<S> {

    S getSelection();

    Collection<Long> getSelectedDays();
}
