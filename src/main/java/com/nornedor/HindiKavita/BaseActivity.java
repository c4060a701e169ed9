package com.nornedor.HindiKavita;

/**
 * Base of the list, reading and bookmarks screens; it carries the same options menu as the home
 * screen.
 */
public class BaseActivity extends MenuActivity {
}
