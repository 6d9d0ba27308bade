package com.lantemex.sharehubclientv3001.model;

import androidx.databinding.BaseObservable;

/**
 * Holds one appointment's details for the detail screen. The bound texts are the meeting name
 * (title), the room (input), the meeting time range (status), the welcome word (value), the welcome
 * time range (detail) and the person who booked it (footer).
 */
public class AppViewModel extends BaseObservable {

    /**
     * Fields start empty, not null, so the bound texts show nothing before the details arrive.
     */
    private String title = "";
    private String input = "";
    private String status = "";
    private String value = "";
    private String detail = "";
    private String footer = "";

    /**
     * The four times are kept as formatted text only to build the two ranges; they are not bound.
     */
    private String startTime = "";
    private String endTime = "";
    private String welcomeStartTime = "";
    private String welcomeEndTime = "";

    public String getTitle() {
        return title;
    }

    public String getInput() {
        return input;
    }

    /**
     * Input and value are bound both ways, so these setters do not notify and an edit is not echoed
     * back.
     */
    public void setInput(String input) {
        this.input = input;
    }

    public String getStatus() {
        return status;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDetail() {
        return detail;
    }

    public String getFooter() {
        return footer;
    }

    public void setMeetingName(String meetingName) {
        this.title = meetingName;
        notifyPropertyChanged(67);
    }

    public void setDeviceName(String deviceName) {
        // This writes the same field as setInput but also notifies. Use it when the code, not the
        // user, sets the room.
        this.input = deviceName;
        notifyPropertyChanged(22);
    }

    /**
     * The time range is read back from status, so getStatus and getTimeRange always agree.
     */
    public String getTimeRange() {
        return status;
    }

    public void setTimeRange(String timeRange) {
        this.status = timeRange;
        notifyPropertyChanged(126);
    }

    public void setWelcomeWord(String welcomeWord) {
        // This writes the same field as setValue but notifies, so the loaded welcome word reaches
        // the view.
        this.value = welcomeWord;
        notifyPropertyChanged(14);
    }

    public String getWelcomeTimeRange() {
        // The welcome time range is read back from detail, so both getters always agree.
        return detail;
    }

    public void setWelcomeTimeRange(String welcomeTimeRange) {
        this.detail = welcomeTimeRange;
        notifyPropertyChanged(62);
    }

    public void setNickname(String nickname) {
        this.footer = nickname;
        notifyPropertyChanged(107);
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        // Storing a time does not touch the bound range; the shown range changes only through
        // setTimeRange.
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getWelcomeStartTime() {
        return welcomeStartTime;
    }

    public void setWelcomeStartTime(String welcomeStartTime) {
        // Likewise, the welcome range changes only through setWelcomeTimeRange.
        this.welcomeStartTime = welcomeStartTime;
    }

    public String getWelcomeEndTime() {
        return welcomeEndTime;
    }

    public void setWelcomeEndTime(String welcomeEndTime) {
        this.welcomeEndTime = welcomeEndTime;
    }
}
