package coldfusion.install;

/** SKELETON */
public class MacromediaCFMXConfirmationCode extends MacromediaConfirmationCode {
}
