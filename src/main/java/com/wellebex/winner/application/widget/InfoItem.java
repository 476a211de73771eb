/*
 * Holds one detail and title pair, both empty by default, together with the list view it belongs
 * to.
 */
package com.wellebex.winner.application.widget;

class InfoItem {
	final InfoSerialsListView owner;
	
    String detail = ""; 
    String title = ""; 
    
    public InfoItem(InfoSerialsListView infoListView,String detail,String title) {
    	super();
    	owner = infoListView;
    	this.detail = detail;
    	this.title = title;
    }
}
