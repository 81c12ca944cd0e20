package com;

/**
 * Base of CollageEditingActivity: BaseActivity under its short name.
 */
public class ij extends BaseActivity {
}
