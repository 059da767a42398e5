/*
 * Read view of an applicant that exposes only its location.
 */
package data;

public interface ApplicantLocal {

   String getLocation();
}
