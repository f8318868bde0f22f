package com.quatelin.onboarding.model;

import java.io.Serializable;

/**
 * One onboarding slide: a title, a description, an image and a background colour.
 */
public class OnBoardingPage implements Serializable {

    private String title;
    private String description;
    /** Drawable resource id, 0 for none. */
    private int imageDrawable;
    /** Colour resource id, 0 for none. */
    private int bgColor;

    public OnBoardingPage() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getImageDrawable() {
        return imageDrawable;
    }

    public void setImageDrawable(int imageDrawable) {
        this.imageDrawable = imageDrawable;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }
}
