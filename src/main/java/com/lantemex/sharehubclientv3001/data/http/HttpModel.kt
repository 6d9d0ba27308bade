/*
 * Defines the shared integer and string codes for groups, roles, devices, library items,
 * activities, questions, options, signatures, votes and interactions used by the HTTP data
 * classes. Several sets reuse the same small numbers, so a value only has meaning alongside the
 * field it came from.
 */
package com.lantemex.sharehubclientv3001.data.http

/**
 * Int codes that match the Int groupType field of GetMeetingOrClassData.
 */
const val GROUP_TYPE_MEETING=1
const val GROUP_TYPE_CLASSROOM=2

/* 允许创建 */
const val MEETING_ROOM_STATUS_FREE = 0
/* 预订标识 */
const val MEETING_ROOM_STATUS_IN_MEETING = 1

/**
 * String role codes, matching the String type of GetMeetingOrClassResponseData.role.
 */
const val ROLE_STUDENT="ST"
const val ROLE_TEACHER="TE"
const val ROLE_ASSISTANT="TA"
/* 正常 */
const val DEVICE_STATUS_NORMAL=0
/* 损坏 */
const val DEVICE_STATUS_REPAIR=1

const val LIBRARY_ITEM_TYPE_FOLDER=0
const val LIBRARY_ITEM_TYPE_TASK=1
const val LIBRARY_ITEM_TYPE_INTERACTION=2
const val LIBRARY_ITEM_TYPE_FILE=3
const val LIBRARY_ITEM_TYPE_SIGN=4
const val LIBRARY_ITEM_TYPE_RUSH_TO_ANSWER=5
const val LIBRARY_ITEM_TYPE_SELECT_PERSON=6
const val LIBRARY_ITEM_TYPE_VOTE=7
const val LIBRARY_ITEM_TYPE_QUESTIONNAIRE=8

/* 一般任务 */
const val ACTIVITY_TYPE_TASK=1
/* 互动 */
const val ACTIVITY_TYPE_INTERACTION=2

/**
 * Values 1 and 2 equal ACTIVITY_TYPE_TASK and ACTIVITY_TYPE_INTERACTION.
 */
const val RESOURCE_TYPE_TASK=1
const val RESOURCE_TYPE_INTERACTION=2
const val RESOURCE_TYPE_DATA=3

/* 进行中 */
const val ACTIVITY_STATUS_GOING:Byte=0
/* 已结束 */
const val ACTIVITY_STATUS_OVER:Byte=1

const val QUESTION_TYPE_BLANK = 3
const val QUESTION_TYPE_SCORE = 4
const val QUESTION_TYPE_ANSWER = 5

const val OPTION_TYPE_TRUE_FALSE = 1
const val OPTION_TYPE_AGREE_DISAGREE = 2
const val OPTION_TYPE_YES_NO = 3

/**
 * These are Int counterparts of the Byte ACTIVITY_STATUS values, typed to fit
 * InteractionData.interactStatus and GetStartTaskListRequest.interactStatus.
 */
const val INTERACT_STATUS_GOING=0
const val INTERACT_STATUS_OVER=1

/**
 * Reuses 0 and 1, like DEVICE_STATUS_NORMAL and DEVICE_STATUS_REPAIR.
 */
const val DEVICE_STATUS_CANCEL_REPAIR=0
const val DEVICE_STATUS_UNDER_REPAIR=1

const val SIGNATURE_TYPE_NOT_SIGN=0
const val SIGNATURE_TYPE_SIGN=1
const val SIGNATURE_TYPE_AUDIT=2
const val SIGNATURE_TYPE_LEAVE=3
const val SIGNATURE_TYPE_SUPPLEMENTARY_SIGNATURE=4

const val VOTE_TYPE_SINGLE_CHOICE=1
const val VOTE_TYPE_MULTI_CHOICE=2
const val VOTE_TYPE_JUDGE=3

/* 签到 */
const val INTERACT_TYPE_SIGN=1
/* 抢答 */
const val INTERACT_TYPE_RUSH_TO_ANSWER=2
/* 选人 */
const val INTERACT_TYPE_SELECT_PERSON=3
/* 投票 */
const val INTERACT_TYPE_VOTE=4
