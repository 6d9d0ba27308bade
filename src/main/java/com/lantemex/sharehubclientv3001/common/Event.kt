/*
 * Marker interface with no members. Types implement it so handlers taking Event can receive them.
 */
package com.lantemex.sharehubclientv3001.common

interface Event
