package com.daltaza.atinvoice.utils.intent;

/**
 * The same factory as utils.photo.CameraIntentFactory, under the package one screen imports.
 */
public class CameraIntentFactory extends com.daltaza.atinvoice.utils.photo.CameraIntentFactory {
}
