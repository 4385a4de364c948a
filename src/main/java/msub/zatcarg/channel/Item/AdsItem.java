package msub.zatcarg.channel.Item;

// Declared by LoginActivity and never used.
public class AdsItem {
}
