package androidx.navigation.common;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int action = 2130903042;
        public static int argType = 2130903105;
        public static int destination = 2130903465;
        public static int enterAnim = 2130903532;
        public static int exitAnim = 2130903545;
        public static int launchSingleTop = 2130903782;
        public static int mimeType = 2130903960;
        public static int nullable = 2130904037;
        public static int popEnterAnim = 2130904085;
        public static int popExitAnim = 2130904086;
        public static int popUpTo = 2130904087;
        public static int popUpToInclusive = 2130904088;
        public static int popUpToSaveState = 2130904089;
        public static int restoreState = 2130904134;
        public static int route = 2130904140;
        public static int startDestination = 2130904232;
        public static int uri = 2130904496;

        private attr() {
        }
    }

    public static final class styleable {
        public static int NavAction_android_id = 0;
        public static int NavAction_destination = 1;
        public static int NavAction_enterAnim = 2;
        public static int NavAction_exitAnim = 3;
        public static int NavAction_launchSingleTop = 4;
        public static int NavAction_popEnterAnim = 5;
        public static int NavAction_popExitAnim = 6;
        public static int NavAction_popUpTo = 7;
        public static int NavAction_popUpToInclusive = 8;
        public static int NavAction_popUpToSaveState = 9;
        public static int NavAction_restoreState = 10;
        public static int NavArgument_android_defaultValue = 1;
        public static int NavArgument_android_name = 0;
        public static int NavArgument_argType = 2;
        public static int NavArgument_nullable = 3;
        public static int NavDeepLink_action = 1;
        public static int NavDeepLink_android_autoVerify = 0;
        public static int NavDeepLink_mimeType = 2;
        public static int NavDeepLink_uri = 3;
        public static int NavGraphNavigator_startDestination = 0;
        public static int Navigator_android_id = 1;
        public static int Navigator_android_label = 0;
        public static int Navigator_route = 2;
        public static int[] NavAction = {16842960, 2130903465, 2130903532, 2130903545, 2130903782, 2130904085, 2130904086, 2130904087, 2130904088, 2130904089, 2130904134};
        public static int[] NavArgument = {16842755, 16843245, 2130903105, 2130904037};
        public static int[] NavDeepLink = {16844014, 2130903042, 2130903960, 2130904496};
        public static int[] NavGraphNavigator = {2130904232};
        public static int[] Navigator = {16842753, 16842960, 2130904140};

        private styleable() {
        }
    }
}
