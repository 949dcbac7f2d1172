package model;

/** The value a ResultSource fetches. */
public class Payload {
}
