package com.daltaza.atinvoice.utils.constants;

/**
 * The same constants as utils.invoice.CameraConstants, under the package some screens import.
 */
public class CameraConstants extends com.daltaza.atinvoice.utils.invoice.CameraConstants {
}
