package com.alnovia.application.view;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A raw ArrayList subclass; elements are untyped and must be cast on read.
 */
public class MyArrayList extends ArrayList implements Serializable{
}
