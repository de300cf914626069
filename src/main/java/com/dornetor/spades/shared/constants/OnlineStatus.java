/*
 * Defines an online status as a display label plus an order number, with five shared instances
 * running from in chat to offline. The no-argument constructor and the setters let an instance be
 * built field by field.
 */
package com.dornetor.spades.shared.constants;

/**
 * class used to define the online status of a particular user
 *
 */
public class OnlineStatus{
    
    /**
     * The shared instances use order values 0 through 4, in the order they are declared here.
     */
    public static OnlineStatus IN_CHAT = new OnlineStatus("In Chat", 0);
    public static OnlineStatus IN_WAITING_ROOM = new OnlineStatus("In Waiting Room", 1);
    public static OnlineStatus IN_GAME = new OnlineStatus("In Game", 2);
    public static OnlineStatus ONLINE = new OnlineStatus("Online", 3);
    public static OnlineStatus OFFLINE = new OnlineStatus("Offline", 4);
    
    private String status;
    
    private int order;
    
    public OnlineStatus(String status, int order){
        this.status = status;
        this.order = order;
    }
    
    /**
     * Leaves status null and order 0 until the setters are called.
     */
    public OnlineStatus(){
        
    }
    
    public String getStatus() {
        return status;
    }
    
    public int getOrder() {
        return order;
    }
    
    public void setStatus(String status) {
        this.status = status;
    }
    
    public void setOrder(int order) {
        this.order = order;
    }
    
    
}
