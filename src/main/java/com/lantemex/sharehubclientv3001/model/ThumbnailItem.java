/*
 * Describes one remote thumbnail: an id, a folder and name, the host and port to fetch it from,
 * and an order value that sorts items in ascending order.
 */
package com.lantemex.sharehubclientv3001.model;

import androidx.databinding.BaseObservable;

public class ThumbnailItem extends BaseObservable implements Comparable<ThumbnailItem> {

    private int id;
    private String folder;
    private String name;
    private String host;
    private String port;
    private int order;

    public ThumbnailItem(int id, int type, String folder, String name, String host, String port, int order) {
        this.id = id;
        this.folder = folder;
        this.name = name;
        this.host = host;
        this.port = port;
        this.order = order;
    }

    @Override
    public int compareTo(ThumbnailItem o) {
        // The result is negative when this item's order is lower, so sorting puts lower orders
        // first.
        return getOrder() - o.getOrder();
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    public int getId() {
        return id;
    }

    public String getThumbnailUrl() {
        return String.format("http://%s:%s/%s", host, port, "sharehub/thumbnail/" + folder + "/" + name);
    }

    public String getFolder() {
        return folder;
    }
}
