package com.lantaro.exhud.ui;

// The 8 px rows of health_bars.png, from the top.
public enum HealthBarTexture {
    Empty, Normal, Poison, Wither, Frozen, Absorption, Cold, Warm;

    public float getYPos() { return ordinal() * 8F; }
}
