package com.caucho.services.name;

/**
 * The same list and lookup contract as NameServer, declared as a separate type.
 */
public interface NameServerRemote {
    /**
     * Returns a list of the registered classes
     */
    public String []list();
    
    /**
     * Returns the service.
     */
    public Object lookup(String name);
}
