/*
 * Declares an entry point whose main method returns immediately without using its arguments.
 */
package solvono;

public class Main
{
  public static void main (String[]args)
  {
  }
}
