package com.caucho.services.name;

/**
 * Contract for finding services: list() gives the registered names and lookup(name) returns the
 * matching service.
 */
public interface NameServer {
    /**
     * Returns a list of the registered classes
     */
    public String []list();
    
    /**
     * Returns the service.
     */
    public Object lookup(String name);
}
