/*
 * An observable list item that carries one fixed time string.
 */
package com.lantemex.sharehubclientv3001.model

class TimeItem(val time: String) : ObservableItem() {


}
