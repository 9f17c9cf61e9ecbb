/*
 * Holds the data for a two-step start and end picker. It has titles, four item lists (left and
 * right columns for the start step and for the end step) and a Listener. The FactoryStartEnd
 * payload renders the steps and owns both pickers. getSelection and the factory's confirm both
 * read each picker's start and end index and look up the matching entries in these lists.
 */
package com.garmetro.didi.global.merchant.business.common.ui.dialog.type.loop.startend;

import com.didi.global.merchant.R;
import com.didi.global.merchant.foundation.utility.support.AppContextHolder;

import com.didi.app.nova.support.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import widget.ItemModel;

public class DialogStartEnd extends ItemModel<FactoryStartEnd> {
    /**
     * Possible values of selectedSide, with LEFT as the default.
     */
    public static final String LEFT = "left";
    public static final String RIGHT = "right";

    public String startTitle, endTitle, leftTitle, rightTitle;
    public List<String> startLeftItems = new ArrayList<>(), startRightItems = new ArrayList<>();
    public List<String> endLeftItems= new ArrayList<>(), endRightItems = new ArrayList<>();
    public String selectedSide=LEFT;
    public boolean cancelable;

    public DialogStartEnd() {
        payload = new FactoryStartEnd();
    }



    public void setEndRightItems(List<String> endRightItems) {
        this.endRightItems = endRightItems;
    }

    /**
     * Stored on the payload, so getListener returns whatever the factory holds.
     */
    public void setListener(Listener listener) {
        this.getPayload().setListener(listener);
    }

    public void setStartLeftItems(List<String> startLeftItems) {
        this.startLeftItems = startLeftItems;
    }

    public void setStartRightItems(List<String> startRightItems) {
        this.startRightItems = startRightItems;
    }

    @Override
    public int getDefaultWidth() {
        return (int) ViewUtils.getDimension(
                AppContextHolder.getAppContext(), R.dimen.merchant_540px);
    }

    public String getLeftTitle() {
        return leftTitle;
    }
    public String getRightTitle() {
        return rightTitle;
    }
    public String getStartTitle() {
        return startTitle;
    }
    public String getEndTitle() {
        return endTitle;
    }
    public String getSelectedSide() {
        return selectedSide;
    }

    public List<String> getEndLeftItems() {
        return endLeftItems;
    }
    public List<String> getEndRightItems() {
        return endRightItems;
    }
    public Listener getListener(){
        return this.getPayload().getListener();
    }
    public SelectionData getSelection(){
        // The start pair uses startPicker indexes into the start lists, and the end pair uses
        // endSection indexes into the end lists. Each index must be inside its list. For example,
        // startLeftItems [08, 09] and startRightItems [00, 30] with start indexes 1 and 1 give
        // mStartLeft 09 and mStartRight 30.
        return new SelectionData(
                startLeftItems.get(getPayload().getStartPicker().getStartIndex()),
                startRightItems.get(getPayload().getStartPicker().getEndIndex()),
                endLeftItems.get(getPayload().getEndSection().getStartIndex()),
                endRightItems.get(getPayload().getEndSection().getEndIndex()));
    }
    public List<String> getStartLeftItems() {
        return startLeftItems;
    }

    public List<String> getStartRightItems() {
        return startRightItems;
    }

    public void setLeftTitle(String leftTitle) {
        this.leftTitle = leftTitle;
    }

    public void setRightTitle(String rightTitle) {
        this.rightTitle = rightTitle;
    }

    public void setStartTitle(String startTitle) {
        this.startTitle = startTitle;
    }

    public void setEndTitle(String endTitle) {
        this.endTitle = endTitle;
    }


    public void setSelectedSide(String selectedSide) {
        this.selectedSide = selectedSide;
    }

    public void setEndLeftItems(List<String> endLeftItems) {
        this.endLeftItems = endLeftItems;
    }
    public interface Listener{
        /**
         * Receives the four chosen strings in start-left, start-right, end-left, end-right order.
         */
        void onConfirm(String startLeft, String startRight,String endLeft,String endRight);
        void onCloseClicked();
    }
    /**
     * Plain value holder for the four chosen strings.
     */
    public static class SelectionData{
        public String mStartLeft,mStartRight,mEndLeft,mEndRight;
        public SelectionData(String mStartLeft, String mStartRight, String mEndLeft, String mEndRight) {
            this.mStartLeft = mStartLeft;
            this.mStartRight = mStartRight;
            this.mEndLeft = mEndLeft;
            this.mEndRight = mEndRight;
        }
    }

}
