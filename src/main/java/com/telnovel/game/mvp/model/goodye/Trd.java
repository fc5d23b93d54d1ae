package com.telnovel.game.mvp.model.goodye;

import java.io.Serializable;

/**
 * The trd part of a GoodYe reply; GoodYe only holds it.
 */
public class Trd implements Serializable {
}
