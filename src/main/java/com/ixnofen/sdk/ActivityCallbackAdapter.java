package com.ixnofen.sdk;

/** The base of a plug-in's lifecycle callback; the plug-in overrides the methods it needs. */
public abstract class ActivityCallbackAdapter implements IActivityCallback {
}
