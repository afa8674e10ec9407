package com.jaltevik.headsup.database;

/**
 * Created by the home screen; it holds nothing the screen reads.
 */
public class CategoryData {
}
