/*
 * Serializable class with no fields beyond its serial version ID.
 */
package com.rentafen.androidapp.business.userinfo;

import java.io.Serializable;

public class Money  implements Serializable{

    private static final long serialVersionUID = -6308331604349231422L;
}
