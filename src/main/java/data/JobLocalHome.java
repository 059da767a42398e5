/*
 * Finder that lists the jobs offered at one location.
 */
package data;

import java.util.Collection;

import javax.ejb.FinderException;

public interface JobLocalHome {

   Collection findByLocation(String location) throws FinderException;
}
