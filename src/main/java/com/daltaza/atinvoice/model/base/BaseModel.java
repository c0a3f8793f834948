/*
 * Serializable root type for the models here, with a fixed serialVersionUID of 1.
 */
package com.daltaza.atinvoice.model.base;

import java.io.Serializable;

/**
 * @Description 网络层的基本model类
 */

public class BaseModel implements Serializable {
    private static final long serialVersionUID = 1L;
}
