package com.alnovia.application.activity;

/**
 * A screen that a later part of the app builds; for now it only opens.
 */
public class MachineListActivity extends BaseActivity {
}
