/*
 * Keeps one shared, eagerly built registry that maps integer session ids to CallListener objects,
 * so code across the package can store a listener with putSession and look it up again with
 * getSession.
 */
package mimenia;

import app.call.CallListener;

import java.util.HashMap;
import java.util.Map;

class SessionRegistry
{
    private final static SessionRegistry instance;

    /**
     * putSession replaces any listener already stored under the same id, and getSession returns
     * null for an id that was never stored.
     */
    private final Map<Integer, CallListener> sessions = new HashMap<Integer, CallListener>();

    static
    {
        instance = new SessionRegistry();
    }

    private SessionRegistry()
    {
    }

    /**
     * @return the instance
     */
    public static SessionRegistry getInstance()
    {
        return instance;
    }

    /**
     * @return the sessions
     */
    public Map getSessions()
    {
        return sessions;
    }

    public CallListener getSession(int id)
    {
        return sessions.get(id);
    }

    public void putSession(int id, CallListener callSession)
    {
        sessions.put(id, callSession);
    }
}
