/*
 * Home for matched rows. create records one applicant-job pairing and whether the match was exact.
 */
package data;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface MatchedLocalHome extends EJBLocalHome {

   void create(String applicant, String job, String customer, boolean exact) throws CreateException;
}
