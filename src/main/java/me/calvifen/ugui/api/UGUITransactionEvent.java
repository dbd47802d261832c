/*
 * Cancellable Bukkit event describing a player's transaction as a type string plus condition and
 * reward maps, with cancellation starting off false.
 */
package me.calvifen.ugui.api;

import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class UGUITransactionEvent extends Event implements Cancellable {
	
	/**
	 * Bukkit finds handlers through the static getHandlerList, so it and getHandlers must both
	 * return this one shared list.
	 */
	private static final HandlerList HANDLERS = new HandlerList();
	
	/*
	 * Who is going to buy something
	 */
	private Player p;
	private String type;
	private HashMap<String, Object> condition;
	private HashMap<String, Object> rewards;
	private boolean isCancel;

	public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }

    public boolean isCancelled() {
      return this.isCancel;
    }
    public void setCancelled(boolean cancel) {
      this.isCancel = cancel;
    }
    
    /**
     * The maps are stored as given, not copied, so a listener that edits them changes the caller's
     * maps too.
     */
    public UGUITransactionEvent(Player p, String type, HashMap<String, Object> condition, HashMap<String, Object> rewards) {
    	this.p = p;
    	this.type = type;
    	this.condition = condition;
    	this.rewards = rewards;
    	this.isCancel = false;
    }
    
    public String getType() {
    	return type;
    }
    
    public Player getPlayer() {
    	return p;
    }
    
    public HashMap<String, Object> getCondition() {
    	return condition;
    }
    
    public HashMap<String, Object> getRewards() {
    	return rewards;
    }
}
