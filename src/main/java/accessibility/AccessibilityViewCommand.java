/*
 * Declares a command run against a view with a typed arguments object; the seven argument
 * subclasses add no members, and the base applyArguments ignores the bundle it is given.
 */
package accessibility;

import android.os.Bundle;
import android.view.View;

public interface AccessibilityViewCommand {

    boolean performCommand(View view, CommandArguments arguments);

    final class CommandB extends CommandArguments {
    }

    final class CommandC extends CommandArguments {
    }

    final class CommandG2 extends CommandArguments {
    }

    final class CommandH2 extends CommandArguments {
    }

    final class CommandE extends CommandArguments {
    }

    final class CommandF3 extends CommandArguments {
    }

    final class CommandD extends CommandArguments {
    }

    abstract class CommandArguments {
        public void applyArguments(Bundle arguments) {
        }
    }

}
