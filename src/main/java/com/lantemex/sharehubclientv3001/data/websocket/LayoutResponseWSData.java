/*
 * Incoming layout list read by Gson: a layout object holds two lists of entries under keys
 * autolayout and fixedlayout. Each entry carries column and row counts and a list of cells with
 * position and span values. Getters expose every level, and entries compare by id so that a list
 * of them can be sorted.
 */
package com.lantemex.sharehubclientv3001.data.websocket;

import com.google.gson.annotations.SerializedName;
import com.lantemex.sharehubclientv3001.common.Event;

import java.util.List;

// 获取布局的
public class LayoutResponseWSData extends WSReceiveData implements Event {
    @SerializedName("layout")
    private Layout layout;

    public Layout getLayout() {
        return layout;
    }

    public static class Layout {

        @SerializedName("autolayout")
        private List<LayoutDetail> autoLayouts;

        @SerializedName("fixedlayout")
        private List<LayoutDetail> fixedLayouts;

        public List<LayoutDetail> getAutoLayouts() {
            return autoLayouts;
        }

        public List<LayoutDetail> getFixedLayouts() {
            return fixedLayouts;
        }

        /**
         * Entry keys id, desc, thumbnail, columns, rows and cells map to fields of the same names.
         */
        public static class LayoutDetail implements Comparable<LayoutDetail>{
            private int id;

            private String desc;

            private String thumbnail;

            private int columns;
            private int rows;
            private List<Cells> cells;

            public List<Cells> getCells() {
                return cells;
            }

            public int getColumns() {
                return columns;
            }

            public String getDesc() {
                return desc;
            }

            public int getId() {
                return id;
            }

            public int getRows() {
                return rows;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            /**
             * Orders by ascending id: comparing id 2 with id 5 gives 2 - 5 = -3, so id 2 sorts
             * first.
             */
            @Override
            public int compareTo(LayoutDetail o) {
                return getId() - o.getId();
            }

            /**
             * Each cell reads keys id, col, row, colspan and rowspan as ints, and any absent key
             * stays 0.
             */
            public static class Cells {
                private int id,col,row,colspan,rowspan;

                public int getCol() {
                    return col;
                }

                public int getColspan() {
                    return colspan;
                }

                public int getId() {
                    return id;
                }

                public int getRow() {
                    return row;
                }

                public int getRowspan() {
                    return rowspan;
                }
            }
        }

        public static class AutoLayout {

        }
    }
}
