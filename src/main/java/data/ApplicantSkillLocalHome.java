/*
 * Finder that returns the skills recorded for one applicant, by login.
 */
package data;

import java.util.Collection;

import javax.ejb.FinderException;

public interface ApplicantSkillLocalHome {

   Collection findByApplicant(String applicant) throws FinderException;
}
