package com.alnovia.application.view;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An ArrayList subclass.
 */
public class MyArrayList<E> extends ArrayList<E> implements Serializable{
}
