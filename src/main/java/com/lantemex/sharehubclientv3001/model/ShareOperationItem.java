/*
 * Holds a share-operation row's type, visibility and move-target label. The type chooses the title
 * and answers the list checks, and the move index chooses which screen the label names.
 */
package com.lantemex.sharehubclientv3001.model;

import androidx.databinding.BaseObservable;

public class ShareOperationItem extends BaseObservable {

    private int type;
    private boolean visible = true;
    private String moveTarget;

    public ShareOperationItem(int type, int moveTargetIndex) {
        this.type = type;
        // Index 0 gives the screen-two label; any other value, negatives included, gives the
        // screen-one label.
        if (moveTargetIndex == 0) {
            moveTarget = "移动至屏幕二";
        } else {
            moveTarget = "移动至屏幕一";
        }
    }

    public String getMoveTarget() {
        return moveTarget;
    }

    public String getTypeTitle(){
        // Type 1 gives the user-list title, type 2 the object-list title, and anything else the
        // select-operation title.
        switch (type){
            case 1:
                return "用户列表";
            case 2:
                return "对象列表";
            default:
                return "选择对象操作";
        }
    }

    public boolean isVisible(){
        return visible;
    }

    public void setVisible(boolean visible){
        this.visible = visible;
        notifyPropertyChanged(66);
    }

    public boolean isObjectListType(){
        return type == 2;
    }

    public boolean isListType() {
        return type == 2 || type == 1;
    }

    public void setMoveTargetIndex(int moveTargetIndex){
        // Uses the same mapping as the constructor, and also notifies bindings.
        moveTarget = moveTargetIndex == 0 ? "移动至屏幕二" : "移动至屏幕一";
        notifyPropertyChanged(32);
    }
}
