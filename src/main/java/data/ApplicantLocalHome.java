/*
 * Finder that looks up one applicant by login and fails when none exists.
 */
package data;

import javax.ejb.FinderException;

public interface ApplicantLocalHome {

   ApplicantLocal findByPrimaryKey(String login) throws FinderException;
}
