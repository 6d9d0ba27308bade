package com.lantemex.sharehubclientv3001.model;

/**
 * Running rush-to-answer screen state: the screen flags of AppDatabase2 plus the number of people
 * who may answer, kept as the decimal text the count field shows.
 */
public class InteractionDatabase extends AppDatabase2 {

    /**
     * Starts at "1", one person, until the field is changed. It is not checked to be a number
     * here.
     */
    private String count = "1";

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
        notifyPropertyChanged(30);
    }
}
