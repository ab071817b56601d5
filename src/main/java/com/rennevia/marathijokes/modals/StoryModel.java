/*
 * Holds the text of one story as read from the database, fixed at construction.
 */
package com.rennevia.marathijokes.modals;

/**
 * One joke of a category.
 */
public class StoryModel {

    private String description;

    public StoryModel(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
