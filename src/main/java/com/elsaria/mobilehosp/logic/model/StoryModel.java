package com.elsaria.mobilehosp.logic.model;

/**
 * One story entry of ResponseLatestNewsApi; no caller reads its fields.
 */
public class StoryModel {
}
