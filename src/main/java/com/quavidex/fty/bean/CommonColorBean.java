/*
 * Plain data holder for one database row: a nullable id and six int colours. No getter or setter
 * checks or converts its value.
 */
package com.quavidex.fty.bean;

/**
 * The six "common" colours of the Light tab, stored as one greenDAO row.
 */
public class CommonColorBean {
    /**
     * A boxed Long, so it can be null; the no-argument constructor leaves it null and all six
     * colours at 0.
     */
    private Long id;
    private int colorOne;
    private int colorTwo;
    private int colorThree;
    private int colorFour;
    private int colorFive;
    private int colorSix;

    public CommonColorBean() {
    }

    /**
     * The arguments follow field order, colour one to six, so swapping two of them swaps those
     * colours in the stored row.
     */
    public CommonColorBean(Long id, int colorOne, int colorTwo, int colorThree, int colorFour, int colorFive, int colorSix) {
        this.id = id;
        this.colorOne = colorOne;
        this.colorTwo = colorTwo;
        this.colorThree = colorThree;
        this.colorFour = colorFour;
        this.colorFive = colorFive;
        this.colorSix = colorSix;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getColorOne() {
        return this.colorOne;
    }

    public void setColorOne(int colorOne) {
        this.colorOne = colorOne;
    }

    public int getColorTwo() {
        return this.colorTwo;
    }

    public void setColorTwo(int colorTwo) {
        this.colorTwo = colorTwo;
    }

    public int getColorThree() {
        return this.colorThree;
    }

    public void setColorThree(int colorThree) {
        this.colorThree = colorThree;
    }

    public int getColorFour() {
        return this.colorFour;
    }

    public void setColorFour(int colorFour) {
        this.colorFour = colorFour;
    }

    public int getColorFive() {
        return this.colorFive;
    }

    public void setColorFive(int colorFive) {
        this.colorFive = colorFive;
    }

    public int getColorSix() {
        return this.colorSix;
    }

    public void setColorSix(int colorSix) {
        this.colorSix = colorSix;
    }
}
