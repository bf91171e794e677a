/*
 * Declares an empty class with no fields or methods.
 */
package com.brarilin.app.adapter;

public  class MarketAdapter  {
}
